/*
 * Sets up app-wide services when the process starts: icon fonts, multidex and analytics. The
 * instance stored during construction gives static access to the application context, and
 * sendEvent logs select-content events.
 */
package zalmedor.vtuber

import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.multidex.MultiDex

import com.google.firebase.analytics.FirebaseAnalytics
import com.joanzapata.iconify.Iconify
import com.joanzapata.iconify.fonts.FontAwesomeModule

class MainApplication : Application() {
  private lateinit var mFirebaseAnalytics: FirebaseAnalytics
  override fun onCreate() {
    super.onCreate()
    Iconify.with(FontAwesomeModule())
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // Installed in attachBaseContext so secondary dex files are loaded before onCreate runs.
    MultiDex.install(this)
  }

  /**
   * mFirebaseAnalytics is lateinit, so calling this before onCreate throws.
   */
  fun sendEvent(id: String, name: String, content_type: String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content_type)
    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
  }

  init {
    instance = this
  }

  companion object {
    var instance: MainApplication? = null
    fun applicationContext(): Context {
      // Throws if no MainApplication has been constructed yet, since instance is then null.
      return instance!!.applicationContext
    }
  }
}
