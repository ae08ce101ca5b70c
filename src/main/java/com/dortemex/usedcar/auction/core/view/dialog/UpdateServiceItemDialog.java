/*
 * Shows a dialog with a title, HTML content in a WebView and two buttons, and reports which button
 * was pressed through a listener. newInstance stores the title and content in the arguments
 * bundle. onCreateView inflates the binding, and onActivityCreated then reads the arguments, loads
 * the HTML and wires both buttons. onStart turns off outside touches, cancelling and the back key.
 * The click handlers only call the listener and never dismiss the dialog, so closing it is up to
 * the listener.
 */
package com.dortemex.usedcar.auction.core.view.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortemex.framework.util.Utils;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.databinding.DialogUpdateServiceItemBinding;

public class UpdateServiceItemDialog extends BaseDialogFragment {
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_CONTENT = "ARG_CONTENT";
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onActivityCreated reads
     * it.
     */
    DialogUpdateServiceItemBinding binding;

    private String title;
    private String content;
    /**
     * Kept only in a field and not in the arguments, so an instance the system recreates has no
     * listener until setClickListener is called again; until then a button press does nothing.
     */
    private OnItemClickListener listener;

    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogUpdateServiceItemBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Swallow the back key so the dialog can only be closed through its buttons
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Corner radius for the agree button's background, from 20 passed through Utils.dip2px.
        int radius = Utils.dip2px(getContext(), 20f);
        ViewBgUtil.setShapeBg(binding.tvAgree, getContext().getResources().getColor(R.color.theme), radius);
        // A field stays null when its key is absent; newInstance always puts both keys, though
        // their values may be null.
        if (getArguments().containsKey(ARG_CONTENT)) {
            content = getArguments().getString(ARG_CONTENT);
        }

        if (getArguments().containsKey(ARG_TITLE)) {
            title = getArguments().getString(ARG_TITLE);
        }

        // No base URL or history URL is given, and the content is rendered as HTML using UTF-8.
        binding.wvContent.loadDataWithBaseURL(null, content.toString(), "text/html", "utf-8", null);

        binding.tvTitle.setText(title);
        binding.tvAgree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(true);
            }
        });
        binding.tvNotAgree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(false);
            }
        });

    }

    /**
     * Values go into the arguments bundle rather than fields because the fragment framework keeps
     * arguments when it recreates the fragment.
     */
    public static UpdateServiceItemDialog newInstance(String title, String content) {
        UpdateServiceItemDialog fragment = new UpdateServiceItemDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnItemClickListener {
        void onClick(Boolean agree);
    }
}
