/*
 * A Cocos2d-x game activity. After the base onCreate has built mFrameLayout, it calls initBilling
 * on the RebelPopcorn singleton. getMFrameLayout lets code outside this subclass reach that
 * protected frame.
 */
package com.galvaro.global;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dormevio.argu.vesc.RebelPopcorn;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SinewComponenActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RebelPopcorn.getInstance().initBilling("");
    }

    public FrameLayout getMFrameLayout() {
        return mFrameLayout;
    }
}
