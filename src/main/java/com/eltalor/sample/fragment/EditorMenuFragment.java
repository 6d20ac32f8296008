/*
 * Wires four palette views to one ActionListener: each palette change becomes a FormatAction with
 * its value through onAction, and updateAction works the other way, marking the palettes with the
 * format at the caret. onCreateView must bind the views before either path works, and its call to
 * updateVisibleItems leaves the alignment row hidden.
 */
package com.eltalor.sample.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eltalor.mricheditor.R;
import com.eltalor.sample.widget.BoldPaletteView;
import com.eltalor.sample.widget.FontColorPaletteView;
import com.eltalor.sample.widget.FontSizePaletteView;
import com.eltalor.sample.widget.FormatAlignPaletteView;

import editor.FormatAction;
import editor.Justify;
import listener.ActionListener;

/**
 * The text menu under the editor: bold, font size and colour; AlignMenuFragment shows only the
 * alignment row. Each choice goes to the action listener.
 */
public class EditorMenuFragment extends Fragment {

    public View llBold;
    public View llTextSize;
    public View llTextColor;
    public View llTextAlign;
    public BoldPaletteView bpvBold;
    public FontSizePaletteView fspvFontSize;
    public FontColorPaletteView fcpvFontColor;
    public FormatAlignPaletteView jpvJustify;

    public ActionListener actionListener;
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The bold palette's callback value is ignored: any change sends BOLD with no value.
        bpvBold.setOnJustifyChangeListener(justify -> onAction(FormatAction.BOLD));
        fspvFontSize.setOnColorChangeListener(size -> onAction(FormatAction.SIZE, size));
        fcpvFontColor.setOnColorChangeListener(color -> onAction(FormatAction.FORE_COLOR, color));
        // The alignment is sent by enum name, so each Justify constant needs a FormatAction of the
        // same name or valueOf throws IllegalArgumentException; for example, JUSTIFY_CENTER maps
        // to FormatAction.JUSTIFY_CENTER.
        jpvJustify.setOnJustifyChangeListener(justify -> onAction(FormatAction.valueOf(justify.name())));
        updateVisibleItems();
        return view;
    }

    /**
     * When no value is given, the listener gets an empty array rather than null; actions fired
     * before a listener is set are dropped.
     */
    private void onAction(FormatAction action, Object... value) {
        if (actionListener != null) {
            actionListener.onAction(action, value);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setActionClickListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Shows the bold, size and colour rows. */
    public void updateVisibleItems() {
        llBold.setVisibility(View.VISIBLE);
        llTextSize.setVisibility(View.VISIBLE);
        llTextColor.setVisibility(View.VISIBLE);
        // Hiding the alignment row keeps it out of this menu, though its palette is still wired in
        // onCreateView.
        llTextAlign.setVisibility(View.GONE);
    }

    /** Marks the palettes with the formatting at the caret. */
    public void updateAction(FormatAction formatAction, String value) {
        // The palettes are null until onCreateView binds them, and fspvFontSize stands for all of
        // them here, so an update that arrives first is dropped instead of throwing.
        if (fspvFontSize == null) {
            return;
        }
        switch (formatAction) {
            case SIZE:
                fspvFontSize.setSelectedColor(value);
                fspvFontSize.adapter.notifyDataSetChanged();
                break;
            case FORE_COLOR:
                fcpvFontColor.setSelectedColor(value);
                fcpvFontColor.adapter.notifyDataSetChanged();
                break;
            case JUSTIFY_LEFT:
            case JUSTIFY_CENTER:
            case JUSTIFY_RIGHT:
                // Only a true value moves the alignment mark, so a false report for one alignment
                // leaves the current mark as it is; the FormatAction name must also name a Justify
                // constant.
                if (Boolean.parseBoolean(value)) {
                    jpvJustify.setSelectedJustify(Justify.valueOf(formatAction.name()));
                }
                break;
            default:
                break;
        }
    }
}
