/*
 * Shows the installed version name on the settings screen, and up navigation closes it.
 */
package zalmedor.vtuber.zalmedor.vtuber.activitys

import android.os.Bundle
import android.widget.TextView

import zalmedor.vtuber.R
import zalmedor.vtuber.activitys.BaseActivity

/**
 * Shows the app's name and version; there are no settings yet.
 */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The version name comes from the package manager, and getString puts it into the
        // version_text format.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.version_text).text = getString(R.string.version_text, version)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
