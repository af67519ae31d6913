/*
 * Counts quick taps on one view and opens the debug screen from the owning fragment once enough
 * taps arrive with no gap over one second.
 */
package com.eltalin.xys.controller.circle;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.eltalin.xys.controller.DebugActivity;

/** Opens the debug screen after eight quick taps in a row. */
class DebugTapListener implements OnClickListener {

	private long lastTapTime;
	private int tapCount;
	
	final MinePageFragment page;

	DebugTapListener(MinePageFragment minePageFragment) {
		this.page = minePageFragment;
		tapCount = 0;
	}

	@Override
	public void onClick(View v) {
		// A gap over 1000 ms resets the count to 0, so the first tap leaves it at 0. Nine taps,
		// each within a second of the last, bring it to 8 and open the screen.
		if (System.currentTimeMillis() - lastTapTime > 1000) {
			tapCount = 0;
		} else {
			tapCount++;
		}
		lastTapTime = System.currentTimeMillis();
		if (tapCount >= 8) {
			Intent intent = new Intent(page.getActivity(), DebugActivity.class);
			page.startActivity(intent);
		}
	}
}
