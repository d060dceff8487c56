/*
 * Shows a guide text built from a format string resource with the device model inserted. It is
 * launched from the customer service menu.
 */
package com.motorola.ctbrandservice.customerservice;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.motorola.ctbrandservice.R;

/**
 * 
 * List information about telecom company and phone model 
 * 
 *
 */
public class PhoneServiceGuide extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv;
        String s;
        setContentView(R.layout.phone_service_guide);
        tv = this.findViewById(R.id.tv_phone_guide);
        // The device model appears where the resource's placeholder sits.
        s = getString(R.string.phone_service_guide, Build.MODEL);

        tv.setText(s);
    }
    
}
