/*
 * An activity with no members, so it behaves exactly like AppCompatActivity.
 */
package com.calnetor.irr.comm.activity;

import androidx.appcompat.app.AppCompatActivity;

public class WBShareActivity extends AppCompatActivity {
}
