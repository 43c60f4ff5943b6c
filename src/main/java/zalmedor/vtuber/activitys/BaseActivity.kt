/*
 * Base activity that checks the Play in-app update API on creation and starts an immediate update
 * flow when one is available, and on resume restarts a flow already in progress. On start it
 * fetches a ping from the service and opens VTuberPingActivity when the response's ping flag is
 * true. Update results come back through onActivityResult under REQUEST_CODE_UPDATE.
 */
package zalmedor.vtuber.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import zalmedor.vtuber.api.VTuberPingInterface
import zalmedor.vtuber.api.creatVTuberPingService
import zalmedor.vtuber.zalmedor.vtuber.models.VTuberPingModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class BaseActivity : AppCompatActivity() {
  /**
   * Created on first use, so the service is built only when onStart first fetches the ping.
   */
  private val itemInterface: VTuberPingInterface by lazy { creatVTuberPingService() }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val updateManager = AppUpdateManagerFactory.create(this)
    // The check is asynchronous; the listener runs later, and a failed task does nothing.
    updateManager.appUpdateInfo.addOnCompleteListener { task ->
      if (task.isSuccessful) {
        val appUpdateInfo = task.result
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
          // IMMEDIATE shows a full-screen update; the outcome arrives in onActivityResult with
          // REQUEST_CODE_UPDATE.
          updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this,
              REQUEST_CODE_UPDATE)
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so returning to the activity fetches the ping again.
    fetchVTuberPing()
  }

  override fun onResume() {
    super.onResume()
    // Resume an immediate update that was already started
    val updateManager = AppUpdateManagerFactory.create(this)
    updateManager.appUpdateInfo.addOnCompleteListener { task ->
      if (task.isSuccessful) {
        val appUpdateInfo = task.result
        // Only an update the app has already begun is resumed here; a newly available update is
        // left to onCreate.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
          updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this,
              REQUEST_CODE_UPDATE)
        }
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode != REQUEST_CODE_UPDATE) {
      return
    }
    // Any non-OK result, such as the user cancelling, shows a short toast; success shows nothing.
    if (resultCode != Activity.RESULT_OK) {
      Toast.makeText(this, "アップデートが終了しました。", Toast.LENGTH_SHORT).show()
    }
  }

  private fun fetchVTuberPing() {
    itemInterface.getPing().enqueue(object : Callback<VTuberPingModel> {
      override fun onResponse(call: Call<VTuberPingModel>, response: Response<VTuberPingModel>) {
        if (response.isSuccessful) {
          val responseBody = response.body()
          // A successful response with an empty body is ignored, as is a false ping.
          if (responseBody != null) {
            if (responseBody.ping) {
              // this@BaseActivity is needed because plain this refers to the anonymous Callback.
              val intent = Intent(this@BaseActivity, VTuberPingActivity::class.java)
              startActivity(intent)
            }
          }
        }
      }

      // Network failures end here without any action, leaving the current screen as it is.
      override fun onFailure(call: Call<VTuberPingModel>, t: Throwable) {}
    })
  }

  /**
   * Request code used by both update flows and checked in onActivityResult to pick out their
   * results.
   */
  private val REQUEST_CODE_UPDATE = 1000
}
