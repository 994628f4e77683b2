/*
 * Empty fragment activity adding nothing to FragmentActivity.
 */
package com.callarex.adtest;

import androidx.fragment.app.FragmentActivity;

public class SplashActivity extends FragmentActivity {

}
