/*
 * An activity whose buttons each write a fixed list of values to kernel sysfs files, or stop and
 * start system services, through runRootCommand. runRootCommand pipes a single command to a new su
 * process. onCreate sets the layout and the description text, then registers the activity as the
 * click listener for six buttons. onClick picks a command list by view id, runs the commands in
 * order one su process at a time, and then shows a toast. No state is kept between clicks.
 */
package com.quarito.paomode;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.DataOutputStream;

import org.w3c.dom.Text;

public class paoActivity extends Activity implements View.OnClickListener {

int index;
float BackLightValue = 0.5F;
Text mTextView;
// Runs the command in a root shell; returns false if it could not be run.
public static boolean runRootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        try {
            // A new su process is started for each call, so shell state such as variables or the
            // working directory does not carry over from one command to the next.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(command + "\n");
            // The exit command ends the shell after the one command so that waitFor returns.
            // Without it, su would keep waiting for more input and the call would block.
            os.writeBytes("exit\n");
            os.flush();
            // The exit status of su is never read. A true result means only that the command was
            // written and the shell ended, not that the command itself succeeded.
            process.waitFor();
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
        return true;
    }
  @Override
	public void onCreate(Bundle savedInstanceState) {
    ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		TextView mText = findViewById(R.id.textView1);
		// This fixed description text is the only content set here. Only the six buttons below are
		// wired to onClick.
		mText.setText("    \n        专为中兴ZTE AXON A2015 骁龙810CPU 设计，跑分模式，需要root权限。\n        王小明 2016-2-28更新");
		Button mb2 = findViewById(R.id.button2);
		mb2.setOnClickListener(this);
		Button mb3 = findViewById(R.id.button3);
		mb3.setOnClickListener(this);
		Button mb4 = findViewById(R.id.button4);
		mb4.setOnClickListener(this);
		Button mb5 = findViewById(R.id.button5);
		mb5.setOnClickListener(this);
		Button mb6 = findViewById(R.id.button6);
		mb6.setOnClickListener(this);
		Button mb7 = findViewById(R.id.button7);
		mb7.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Ids not matched by the switch are ignored. In every case the toast is shown whatever
		// runRootCommand returned.
		int id = v.getId();
		switch (id) {
			case R.id.button2:
				
				// This case only turns core control off and brings cpu4 to cpu7 online. Governors,
				// frequency caps and services are left untouched, and button3 undoes only the
				// first write.
				runRootCommand("echo 0 > /sys/module/msm_thermal/core_control/enabled");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu5/online");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu6/online");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu4/online");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu7/online");
				Toast.makeText(this, "\u5df2\u6210\u529f\u5173\u95ed\u6e29\u63a7\u9501\u6838", Toast.LENGTH_SHORT).show();
				break;
			case R.id.button3:
				runRootCommand("echo 1 > /sys/module/msm_thermal/core_control/enabled");
				Toast.makeText(this, "\u5df2\u6210\u529f\u5f00\u542f\u6e29\u63a7\u9501\u6838", Toast.LENGTH_SHORT).show();
				break;
			case R.id.button4:
				// These are the same steps as button6, plus performance governors for both CPU
				// clusters, the GPU and the three bus devfreq nodes, and a GPU min_pwrlevel of 0.
				runRootCommand("echo 0 > /sys/module/msm_thermal/core_control/enabled");
			    runRootCommand("echo 4 > /sys/devices/system/cpu/cpu4/core_ctl/min_cpus");
				runRootCommand("stop thermald");
				runRootCommand("stop mpdecision");
				runRootCommand("stop thermal-engine");
				runRootCommand("echo 1555200 > /sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq");
				runRootCommand("echo 1958400 > /sys/devices/system/cpu/cpu4/cpufreq/scaling_max_freq");
				runRootCommand("echo performance > /sys/class/kgsl/kgsl-3d0/devfreq/governor");
				runRootCommand("echo 0 > /sys/class/kgsl/kgsl-3d0/min_pwrlevel");
				runRootCommand("echo performance > /sys/class/devfreq/qcom,cpubw.32/governor");
				runRootCommand("echo performance > /sys/class/devfreq/qcom,gpubw.71/governor");
				runRootCommand("echo performance > /sys/class/devfreq/qcom,kgsl-busmon.70/governor");
				runRootCommand("echo performance > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu4/online");
				runRootCommand("echo performance > /sys/devices/system/cpu/cpu4/cpufreq/scaling_governor");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu7/online");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu5/online");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu6/online");
				Toast.makeText(this, "\u5df2\u6210\u529f\u8fdb\u5165\u8dd1\u5206\u6a21\u5f0f", Toast.LENGTH_SHORT).show();
				break;
			case R.id.button5:
				// This case reverses button4 only in part. The cpu0 cap becomes 960000 instead of
				// the 1555200 that button4 wrote. The cpu4 cap and the three bus devfreq governors
				// stay as they were set. cpu4 to cpu7 are taken offline only after core control is
				// enabled again.
				runRootCommand("echo 960000 > /sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq");
				runRootCommand("echo simple_ondemand > /sys/class/kgsl/kgsl-3d0/devfreq/governor");
				runRootCommand("echo 5 > /sys/class/kgsl/kgsl-3d0/min_pwrlevel");
				runRootCommand("echo interactive > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor");
				runRootCommand("echo interactive > /sys/devices/system/cpu/cpu4/cpufreq/scaling_governor");
				runRootCommand("echo 2 > /sys/devices/system/cpu/cpu4/core_ctl/min_cpus");
				runRootCommand("echo 1 > /sys/module/msm_thermal/core_control/enabled");
				runRootCommand("echo 0 > /sys/devices/system/cpu/cpu4/online");
				runRootCommand("echo 0 > /sys/devices/system/cpu/cpu5/online");
				runRootCommand("echo 0 > /sys/devices/system/cpu/cpu6/online");
				runRootCommand("echo 0 > /sys/devices/system/cpu/cpu7/online");
				// The three services are started last, after the CPU and GPU settings have been
				// restored.
				runRootCommand("start thermald");
				runRootCommand("start mpdecision");
				runRootCommand("start thermal-engine");
				Toast.makeText(this, "\u5df2\u6210\u529f\u9000\u51fa\u8dd1\u5206\u6a21\u5f0f", Toast.LENGTH_SHORT).show();
				break;
			case R.id.button6:
				// This stops the three services and sets core_ctl min_cpus to 4, then raises both
				// caps and brings cpu4 to cpu7 online. No governor is changed.
				runRootCommand("echo 0 > /sys/module/msm_thermal/core_control/enabled");
			    runRootCommand("echo 4 > /sys/devices/system/cpu/cpu4/core_ctl/min_cpus");
				runRootCommand("stop thermald");
				runRootCommand("stop mpdecision");
				runRootCommand("stop thermal-engine");
				runRootCommand("echo 1555200 > /sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq");
				runRootCommand("echo 1958400 > /sys/devices/system/cpu/cpu4/cpufreq/scaling_max_freq");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu4/online");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu5/online");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu6/online");
				runRootCommand("echo 1 > /sys/devices/system/cpu/cpu7/online");
				Toast.makeText(this, "\u5df2\u6210\u529f\u8fdb\u5165\u516b\u6838\u6a21\u5f0f", Toast.LENGTH_SHORT).show();
				break;
			case R.id.button7:
				// This undoes core_ctl and core control and starts the stopped services again; the
				// frequency caps from button6 are left as they are.
				runRootCommand("echo 2 > /sys/devices/system/cpu/cpu4/core_ctl/min_cpus");
				runRootCommand("echo 1 > /sys/module/msm_thermal/core_control/enabled");
				runRootCommand("start thermald");
				runRootCommand("start mpdecision");
				runRootCommand("start thermal-engine");
				Toast.makeText(this, "\u5df2\u6210\u529f\u9000\u51fa\u516b\u6838\u6a21\u5f0f", Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
