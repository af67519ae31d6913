/*
 * Forwards a click to the photo view's action listener, if one is set, by calling onPhotoRemoved
 * with the view's current child count.
 */
package com.eltalin.xys.view;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final EvaluationPhotoView photoView;

    AddPhotoClickListener(EvaluationPhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v) {
        if (photoView.onPhotoActionListener != null) {
            photoView.onPhotoActionListener.onPhotoRemoved(photoView.getChildCount());
        }
    }
}
