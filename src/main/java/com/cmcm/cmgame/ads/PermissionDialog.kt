/*
 * Shows one alert explaining a missing permission, whose positive button opens the app's system
 * details page so the user can grant the permission there.
 */
package com.cmcm.cmgame.ads

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cmcm.cmgame.R

object PermissionDialog {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun showPermissionDialog(context: Context,lackedPermission: List<String>) {
        if (lackedPermission.isNotEmpty()) {
            var msg : String? = null
            // Phone-state wins over storage when both are missing; a list holding neither leaves
            // msg null and no dialog appears.
            if (lackedPermission.contains(Manifest.permission.READ_PHONE_STATE)) { //缺IMEI
                msg = context.resources.getString(R.string.lacked_imei_permission_tips)
            } else if (lackedPermission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { //缺存储
                msg = context.resources.getString(R.string.lacked_storage_permission_tips)
            }
            if (!msg.isNullOrEmpty()) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(msg)
                builder.setPositiveButton(R.string.go_to_detail_settings) { _, _ ->
                    val intent = Intent()
                    // This settings action, with a package URI built from the app's package name,
                    // opens that app's details screen.
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                }
                builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                builder.show()
            }
        }
    }
}
