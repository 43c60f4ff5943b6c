package zalmedor.vtuber.zalmedor.vtuber.activitys

import android.content.Intent
import android.os.Bundle

import zalmedor.vtuber.R
import zalmedor.vtuber.activitys.BaseActivity
import zalmedor.vtuber.activitys.VideoDetailActivity
import zalmedor.vtuber.zalmedor.vtuber.fragments.videohistory.VideoHistoryFragment
import zalmedor.vtuber.zalmedor.vtuber.models.VideoHistoryModel

/**
 * The watch history: its layout holds [VideoHistoryFragment], whose row taps open the video page.
 */
class VideoHistoryActivity : BaseActivity(), VideoHistoryFragment.OnListFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_history)
        // Added in code rather than by a <fragment> tag, which would give the fragment's root view
        // (swipelayout) the tag's id.
        if (savedInstanceState == null) {
            // Only on a fresh start. After recreation the fragment manager restores the fragment,
            // and adding it again would put a second one on screen.
            supportFragmentManager.beginTransaction()
                    .add(R.id.video_history_container, VideoHistoryFragment()).commit()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onListFragmentInteraction(item: VideoHistoryModel) {
        // The history row's pk is passed as the Int video id that the detail page reads.
        startActivity(Intent(this, VideoDetailActivity::class.java).putExtra("INTENT_VIDEO_ID", item.pk))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
