/*
 * Shows one video's page. It has the title, description and thumbnail, a list of the VTubers in
 * the video and a list of related videos. onCreate wires both lists and both buttons, then starts
 * three requests that run on the io scheduler and deliver on the main thread. Each success fills
 * only its own part of the page. All three subscriptions share one CompositeDisposable, which
 * onDestroy disposes. Tapping a VTuber or a related video opens that item's page with its pk.
 */
package zalmedor.vtuber.activitys

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import zalmedor.vtuber.R
import zalmedor.vtuber.api.createVideoRelationService
import zalmedor.vtuber.api.createVideoService
import zalmedor.vtuber.models.VideoModel
import zalmedor.vtuber.models.VideoRelationModel
import zalmedor.vtuber.models.VideoRelationVTuberModel
import zalmedor.vtuber.utils.Util
import zalmedor.vtuber.zalmedor.vtuber.views.adapters.videodetails.VideoRelationItemRecyclerViewAdapter
import zalmedor.vtuber.zalmedor.vtuber.views.adapters.videodetails.VideoRelationVTuberItemRecyclerViewAdapter

/**
 * One video's page, opened with the Int extra "INTENT_VIDEO_ID" (the video's pk): its details, the
 * VTubers in it and related videos. Opening the page records the id in the watch history.
 */
class VideoDetailActivity : BaseActivity(), VideoRelationVTuberItemRecyclerViewAdapter.OnItemClickListener,
        VideoRelationItemRecyclerViewAdapter.OnItemClickListener {
    /**
     * Holds every request's subscription so that onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()
    private val vtuberAdapter = VideoRelationVTuberItemRecyclerViewAdapter(this)
    private val videoAdapter = VideoRelationItemRecyclerViewAdapter(this)

    /** Null until the video has loaded; play and share do nothing before that. */
    private var video: VideoModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra gives 0. That id is still recorded in the history and requested.
        val id = intent.getIntExtra("INTENT_VIDEO_ID", 0)
        Util.setVideoHistoryId(this, id)

        findViewById<RecyclerView>(R.id.vtuber_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@VideoDetailActivity)
            adapter = vtuberAdapter
        }
        findViewById<RecyclerView>(R.id.video_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@VideoDetailActivity)
            adapter = videoAdapter
        }
        // The lambda reads the field at tap time, so it uses whatever model show last stored.
        findViewById<Button>(R.id.play_button).setOnClickListener {
            video?.let { Util.openIntentChromeCustomTabs(this, watchUrl(it)) }
        }
        findViewById<Button>(R.id.share_button).setOnClickListener {
            video?.let { Util.openShareComponent(this, it.fields.title, "${it.fields.title}\n${watchUrl(it)}") }
        }

        // A failed request leaves its part of the page empty.
        val relation = createVideoRelationService()
        // Only the first element of the answer is shown. An empty list leaves the details blank
        // and video null.
        disposables.add(createVideoService().getVideo(id).onMain().subscribe({ it.firstOrNull()?.let(::show) }, {}))
        disposables.add(relation.getVideoRelationVTuber(id).onMain().subscribe({ vtuberAdapter.add(it.toMutableList()) }, {}))
        disposables.add(relation.getVideoRelation(id).onMain().subscribe({ videoAdapter.add(it) }, {}))
    }

    /**
     * Runs the request on io threads and delivers the result on the main thread, where the
     * adapters and views are updated.
     */
    private fun <T> Observable<T>.onMain() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private fun watchUrl(model: VideoModel) = "https://www.youtube.com/watch?v=${model.fields.video_id}"

    /**
     * The field is set first, which is what enables the play and share buttons.
     */
    private fun show(model: VideoModel) {
        video = model
        findViewById<TextView>(R.id.video_title).text = model.fields.title
        findViewById<TextView>(R.id.video_description).text = model.fields.description
        val image: ImageView = findViewById(R.id.video_image)
        Glide.with(this).load(model.fields.thumbnail_url).into(image)
    }

    override fun onItemClick(item: VideoRelationVTuberModel) {
        startActivity(Intent(this, VTuberDetailActivity::class.java).putExtra("INTENT_VTUBER_ID", item.pk))
    }

    override fun onItemClick(item: VideoRelationModel) {
        startActivity(Intent(this, VideoDetailActivity::class.java).putExtra("INTENT_VIDEO_ID", item.pk))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Disposing before super.onDestroy stops pending results from reaching the adapters and views
     * of a destroyed screen.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
