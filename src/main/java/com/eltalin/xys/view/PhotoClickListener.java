/*
 * On click, reads the clicked view's tag as a String URL and passes it to onPhotoUrlAdded, but
 * only when the photo view has an action listener set.
 */
package com.eltalin.xys.view;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final EvaluationPhotoView photoView;

    PhotoClickListener(EvaluationPhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v) {
        if (photoView.onPhotoActionListener != null) {
            String url = (String) v.getTag();
            photoView.onPhotoActionListener.onPhotoUrlAdded(url);
        }
    }
}
