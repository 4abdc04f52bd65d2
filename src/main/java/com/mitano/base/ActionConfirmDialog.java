/*
 * Shows a message with a cancel and a submit button in a Dialog. The three texts are only stored
 * by the constructor and are applied when onCreate inflates DialogActionConfirmBinding and sets it
 * as the content view. Either click first dismisses the dialog and then calls the matching
 * OnToActionListener method. The listener is read at click time, so it may be set at any point
 * before a click, and with no listener a click only dismisses.
 */
package com.mitano.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.mitano.base.databinding.DialogActionConfirmBinding;

/**
 * A confirm dialog with a message and two buttons; each button closes the dialog and tells the listener.
 */
public class ActionConfirmDialog extends Dialog {
    private final String content;
    private final String cancelText;
    private final String submitText;
    private OnToActionListener onToActionListener;

    public ActionConfirmDialog(Context context, String content, String cancelText, String submitText) {
        super(context);
        this.content = content;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogActionConfirmBinding binding = DialogActionConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.contentTv.setText(content);
        binding.cancelTv.setText(cancelText);
        binding.sumbitTv.setText(submitText);
        binding.cancelTv.setOnClickListener(v -> {
            dismiss();
            if (onToActionListener != null) {
                onToActionListener.toCancel();
            }
        });
        binding.sumbitTv.setOnClickListener(v -> {
            dismiss();
            if (onToActionListener != null) {
                onToActionListener.toSumbit();
            }
        });
    }

    public void setOnToActionListener(OnToActionListener onToActionListener) {
        this.onToActionListener = onToActionListener;
    }

    /**
     * Each callback runs after the dialog is already dismissed: toSumbit for sumbitTv and toCancel
     * for cancelTv, so a listener may call show() again to bring the dialog back.
     */
    public interface OnToActionListener {
        void toSumbit();

        void toCancel();
    }
}
