/*
 * Shows the robot_fund_main_activity layout in a plain platform Activity and does nothing else.
 */
package com.calnetor.modulehighpoint

import android.app.Activity
import android.os.Bundle

class RobotFundModuleMainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.robot_fund_main_activity)
    }
}
