// Stand-in for the views that the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic)
// would generate for layout activity_main: the plugin served for Kotlin 1.9 refuses to run.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity

import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView

import zalmedor.vtuber.R

/**
 * This looks the view up on every access, while the plugin caches it.
 */
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)

val Activity.navigation: BottomNavigationView get() = findViewById(R.id.navigation)
