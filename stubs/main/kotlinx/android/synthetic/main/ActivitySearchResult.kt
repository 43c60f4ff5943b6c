// Stand-in for the views that the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic)
// would generate for layout activity_search_result: the plugin served for Kotlin 1.9 refuses to run.
package kotlinx.android.synthetic.main.activity_search_result

import android.app.Activity

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import zalmedor.vtuber.R

/**
 * This looks the view up on every access; the plugin caches it.
 */
val Activity.pager: ViewPager get() = findViewById(R.id.pager)

val Activity.tabs: TabLayout get() = findViewById(R.id.tabs)
