package com.quarito.paomode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class paoActivityTest {

    @Test
    public void mainScreenShowsTextAndSixButtons() {
        paoActivity activity = Robolectric.buildActivity(paoActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.textView1);
        assertTrue(text.getText().toString().contains("2016-2-28"));
        int[] ids = {R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7};
        String[] labels = {"Core control off", "Core control on", "Enter benchmark mode",
                "Exit benchmark mode", "Enter eight-core mode", "Exit eight-core mode"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(labels[i], ((Button) activity.findViewById(ids[i])).getText().toString());
        }
    }
}
