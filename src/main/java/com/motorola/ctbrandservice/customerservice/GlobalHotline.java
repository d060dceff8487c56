/*
 * Displays a fixed hotline layout with no logic; the customer service menu launches it through an
 * explicit intent.
 */
package com.motorola.ctbrandservice.customerservice;

import android.app.Activity;
import android.os.Bundle;

import com.motorola.ctbrandservice.R;

/**
 * 
 * Show global hotline information
 * 
 *
 */
public class GlobalHotline extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_hotline);
    }
    
}
