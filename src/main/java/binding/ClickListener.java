package binding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the generated _ViewBinding classes: doClick runs once for a burst of clicks
 * that arrive before the next frame.
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
