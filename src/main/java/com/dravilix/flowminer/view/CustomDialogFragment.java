/*
 * Shows a loading dialog whose layout holds an image spun by the rotate animation, and touches
 * outside the dialog do not dismiss it. The animation starts when the view is created and is
 * cleared when the view is destroyed.
 */
package com.dravilix.flowminer.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.dravilix.flowminer.R;

public class CustomDialogFragment extends DialogFragment {

    private ImageView mImageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Removing the title must happen before the dialog gets its content, which DialogFragment
        // sets after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the transparent background set just above with the shape_bg_dialog drawable.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_bg_dialog);
        dialog.setCanceledOnTouchOutside(false);


        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog, null);

        mImageView = (ImageView) viewDialog.findViewById(R.id.circle);

        Animation mImageViewAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        // A linear interpolator keeps the spin speed constant, with no easing at each repeat.
        mImageViewAnimation.setInterpolator(new LinearInterpolator());
        if (mImageViewAnimation != null) {
            mImageView.startAnimation(mImageViewAnimation);
        }

        return viewDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mImageView.clearAnimation();
    }
}
