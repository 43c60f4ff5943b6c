package zalmedor.vtuber.activitys

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import zalmedor.vtuber.R

/**
 * The notice BaseActivity opens when the API's ping answers true. A plain AppCompatActivity, so
 * starting this screen does not ping again and open itself once more.
 */
class VTuberPingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only shows the layout; this screen takes no extras and loads nothing.
        setContentView(R.layout.activity_vtuber_ping)
    }
}
