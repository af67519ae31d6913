/*
 * Passes each fragment's class name to g.a on resume and to g.b on pause, after the superclass
 * callbacks.
 */
package com.eltalin.xys.controller.base;

import android.support.v4.app.Fragment;

import com.umeng.a.g;

public class BaseFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        g.a(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        g.b(getClass().getName());
    }

}
