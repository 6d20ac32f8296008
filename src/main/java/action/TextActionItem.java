/*
 * Single-line, centered text action item whose label can be replaced before or after its view is
 * built.
 */
package action;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.component.view.font.TypeFaceTextView;

public abstract class TextActionItem extends ActionItem {

   public TextView textView ;
    public String actionText;

   public TextActionItem(String text){
        this.actionText = text ;
   }

    @Override
    public View getActionView(ViewGroup parent) {
       // actionAttrs must be set before this runs. Each call makes a new view, and replaceText
       // reaches only the most recent one.
       textView = new TypeFaceTextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(actionText);
        textView.setMaxLines(1);
        // A zero color, size or background counts as unset, so the view keeps its default; the
        // size is read as pixels.
        if (actionAttrs.getActionTextColor() != 0)
            textView.setTextColor(actionAttrs.getActionTextColor());
        if (actionAttrs.getActionTextSize() != 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionAttrs.getActionTextSize());
        if (actionAttrs.getActionBackground() != 0)
            textView.setBackgroundResource(actionAttrs.getActionBackground());
        return textView;
    }

    public void replaceText(String newtext){
        this.actionText =newtext;
        // Before the view exists only actionText changes, and getActionView shows it later.
        if(textView!=null )
            textView.setText(actionText);
    }
}
