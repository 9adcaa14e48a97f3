/*
 * Leaves only onProgressChanged to subclasses; the start and stop tracking callbacks are final
 * no-ops.
 */
package app.edit.listener;

import android.widget.SeekBar;

public abstract class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
