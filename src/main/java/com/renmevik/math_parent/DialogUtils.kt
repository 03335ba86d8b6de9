/*
 * Builds a full-screen, transparent AlertDialog from a DialogConfig by inflating a custom layout,
 * filling in its title, message and two buttons, and wiring clicks that dismiss the dialog before
 * running the configured callbacks. The `show` entry point fills a fresh DialogConfig from a
 * receiver lambda and hands it to showCommonDialog. That method must show the dialog before it
 * configures the window, because the custom view is installed on the window only after showing.
 */
package com.renmevik.math_parent

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object DialogUtils {
    @JvmStatic
    fun showCommonDialog(activity: AppCompatActivity, config: DialogConfig): AlertDialog {
        val builder = AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
            .setCancelable(config.cancelable)

        // show() runs the dialog's creation, which installs AlertDialog's own layout; the custom
        // view is placed on the window later, so it replaces that layout instead of being
        // overwritten by it.
        val dialog = builder.create()
        val inflater = LayoutInflater.from(activity)
        // With a null parent, the layout's root size attributes are not applied, so the
        // full-screen size comes from setLayout on the window below.
        val contentView = inflater.inflate(R.layout.flutter_dialog, null)
        dialog.show()

        contentView.findViewById<TextView>(R.id.dialog_title).apply {
            // A null or empty title hides the view, so the message moves up rather than leaving an
            // empty gap.
            visibility = if (config.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = config.title
        }

        contentView.findViewById<TextView>(R.id.dialog_message).apply {
            visibility = View.VISIBLE
            text = config.message
            // LinkMovementMethod makes ClickableSpans in a CharSequence message respond to taps,
            // and the transparent highlight removes the coloured flash when a span is pressed.
            movementMethod = LinkMovementMethod.getInstance()
            setHighlightColor(android.graphics.Color.TRANSPARENT)
        }

        val confirmBtn = contentView.findViewById<Button>(R.id.dialog_confirm)
        val cancelBtn = contentView.findViewById<Button>(R.id.dialog_refuse)

        confirmBtn.text = config.confirmText
        cancelBtn.text = config.cancelText
        // When showCancel is false the button is gone, so onCancel can no longer be reached
        // through it.
        cancelBtn.visibility = if (config.showCancel) View.VISIBLE else View.GONE

        // Both buttons dismiss first and then run their Runnable, so a callback that opens another
        // dialog starts after this one is closed. A null callback just dismisses.
        confirmBtn.setOnClickListener {
            dialog.dismiss()
            config.onConfirm?.run()
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
            config.onCancel?.run()
        }

        // Tapping outside the dialog body dismisses a cancelable dialog
        contentView.findViewById<ConstraintLayout>(R.id.dialog_main_layout)
            .setOnClickListener { if (config.cancelable) dialog.dismiss() }

        // Swallow taps on the dialog body so they don't reach the outer layout
        contentView.findViewById<ConstraintLayout>(R.id.dialog_layout)
            .setOnClickListener { }

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setWindowAnimations(R.style.DialogAnimation)
            // A full-screen window lets dialog_main_layout cover everything, so a tap anywhere
            // outside dialog_layout reaches its click listener.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setContentView(contentView)

            // Turning off decor fitting lets the transparent full-screen layout draw behind the
            // system bars instead of being inset by them.
            WindowCompat.setDecorFitsSystemWindows(this, false)

            // Display-cutout modes exist only from API 28, so older devices keep the default
            // cutout handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes = attributes.apply {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }

            val windowInsetsController = WindowCompat.getInsetsController(this, decorView)
            // The status bar is hidden only for this dialog's window.
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        }

        return dialog
    }

    /**
     * Each with* setter returns the same instance, so Java callers can chain calls in the same way
     * as the Kotlin lambda in show.
     */
    class DialogConfig {
        var title: String? = null
        var message: CharSequence? = null
        var confirmText: String = "确定"
        var cancelText: String = "取消"
        var cancelable: Boolean = true
        var showCancel: Boolean = true
        var onConfirm: Runnable? = null
        var onCancel: Runnable? = null

        fun withTitle(title: String?) = apply { this.title = title }
        fun withMessage(message: CharSequence?) = apply { this.message = message }
        fun withConfirmText(text: String) = apply { this.confirmText = text }
        fun withCancelText(text: String) = apply { this.cancelText = text }
        fun withCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun withShowCancel(showCancel: Boolean) = apply { this.showCancel = showCancel }
        fun withOnConfirm(action: Runnable?) = apply { this.onConfirm = action }
        fun withOnCancel(action: Runnable?) = apply { this.onCancel = action }
    }

    @JvmStatic
    fun show(activity: AppCompatActivity, block: DialogConfig.() -> Unit): AlertDialog {
        // For example, show(activity) { title = "A"; showCancel = false } sets those two fields
        // and keeps every other default.
        val config = DialogConfig().apply(block)
        return showCommonDialog(activity, config)
    }

}
