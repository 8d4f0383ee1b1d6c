/*
 * Shows a blocking wait box as a support DialogFragment. newInstance stores the text in the
 * arguments. onCreateDialog supplies a bare Dialog with the loading style. onCreateView inflates
 * the content, sets the text and starts the spinner's rotation, and onDestroyView stops it again.
 * The spinner view is the only state kept between these callbacks.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilix.flowminer.R;

/**
 * "请稍后"-style wait box shown while a request or a box command runs: a turning spinner above a
 * short text. Screens make one with newInstance(text), show it by adding it through a
 * FragmentTransaction (add(dialog, tag), then commitAllowingStateLoss()) when isAdded() is false,
 * and close it with dismiss() when isAdded() is true. A touch outside does not close it; Back does.
 */
public class LoadingDialog extends DialogFragment {

    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String ARG_MESSAGE = "message";

    /**
     * Kept so onDestroyView can clear the rotation started in onCreateView.
     */
    private ImageView mSpinner;

    /**
     * @param message the text under the spinner, e.g. "登录中"; null shows "请稍后"
     */
    public static LoadingDialog newInstance(String message) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        // Kept in the arguments, not a field, so the text survives the fragment being re-created.
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.LoadingDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading_layout, container, false);
        TextView messageView = (TextView) view.findViewById(R.id.tv_loading_message);
        // Arguments are null when the fragment was made with the constructor instead of
        // newInstance.
        String message = getArguments() != null ? getArguments().getString(ARG_MESSAGE) : null;
        messageView.setText(message != null ? message : getString(R.string.dlg_loading));

        mSpinner = (ImageView) view.findViewById(R.id.img_loading_spinner);
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate);
        // A linear interpolator keeps the speed even, with no slowdown at the end of each turn.
        rotate.setInterpolator(new LinearInterpolator());
        mSpinner.startAnimation(rotate);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the endless rotation with the view it runs on.
        if (mSpinner != null) {
            mSpinner.clearAnimation();
        }
        super.onDestroyView();
    }
}
