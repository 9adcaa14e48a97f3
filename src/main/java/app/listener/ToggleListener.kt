/*
 * Serves as one checked-change listener for three owners, with t deciding how binding is cast. For
 * t 0, binding is a MainActivity and the light_mode preference is switched. For t 1, the state is
 * recorded in the exit dialog's controller. Any other t mirrors the state onto a Chip. binding
 * must be the type its t expects, or the cast throws.
 */
package app.listener

import android.content.Intent
import android.view.KeyEvent
import android.widget.CompoundButton
import app.dialog.ExitConfirmExtraDialog
import app.tracking.codeless.Analytics
import app.AppContextHolder
import com.renrafen.selvator.MainActivity
import com.renrafen.selvator.ui.home.DeleteConfirmCallback
import com.cam.pdf.R
import com.google.android.material.chip.Chip
import prefs.AppPrefs

class ToggleListener(
    @JvmField val binding: KeyEvent.Callback,
    @JvmField val t: Int
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(t){
            0 -> {
                val localMainBinding = binding as MainActivity
                val localSpEditor = AppPrefs.mPrefs.edit()
                localSpEditor.putBoolean("light_mode", isChecked)
                localSpEditor.apply()
                // The !! throws if the listener is called without a button.
                buttonView!!.isChecked = isChecked
                Analytics.logEvent(AppContextHolder.getInstance(), "nav_about_click", "to",if (isChecked) "light" else "dark")
                // The activity finishes, starts a fresh copy of its own class with
                // FLAG_ACTIVITY_CLEAR_TOP, and replaces the default transition with a slide.
                localMainBinding.finish()
                val intent = Intent(localMainBinding, localMainBinding.javaClass)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                localMainBinding.startActivity(intent)
                localMainBinding.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            1 -> {
                val dialog = binding as ExitConfirmExtraDialog
                val listener = dialog.controller
                // For any other controller type the state is dropped. For a DeleteConfirmCallback
                // it goes into slot 0 of confirmFlags.
                if (listener is DeleteConfirmCallback) {
                    listener.confirmFlags[0] = isChecked
                }
            }
            else -> {
                // The chip follows its own toggle.
                (binding as Chip).isChecked = isChecked
            }
        }

    }
}
