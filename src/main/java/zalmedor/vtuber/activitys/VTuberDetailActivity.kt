package zalmedor.vtuber.activitys

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.FontAwesomeIcons

import zalmedor.vtuber.R
import zalmedor.vtuber.api.VTuberDetailInterface
import zalmedor.vtuber.api.VTuberDetailVideoInterface
import zalmedor.vtuber.api.createVTuberDetailListService
import zalmedor.vtuber.api.createVTuberDetailVideoListService
import zalmedor.vtuber.fragments.vtuberdetail.VTuberDetailListController
import zalmedor.vtuber.models.VTuberDetailModel
import zalmedor.vtuber.models.VTuberVideoListModel
import zalmedor.vtuber.utils.EndlessScrollListener
import zalmedor.vtuber.utils.Util
import zalmedor.vtuber.zalmedor.vtuber.utils.Preferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One VTuber's page: header, banners and their videos page by page, with a favourite toggle in
 * the action bar. The VTuber id comes in the "INTENT_VTUBER_ID" extra.
 */
class VTuberDetailActivity : BaseActivity(),
        VTuberDetailListController.VTuberDetailHeaderDelegate,
        VTuberDetailListController.VTuberDetailVideoListDelegate {
    private val vtuberInterface: VTuberDetailInterface by lazy { createVTuberDetailListService() }
    private val videoInterface: VTuberDetailVideoInterface by lazy { createVTuberDetailVideoListService() }
    private val controller by lazy { VTuberDetailListController(this, this, this) }
    /**
     * Stays 0 when the extra is missing, and the requests then go out with id 0.
     */
    private var vtuberId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vtuber_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        vtuberId = intent.getIntExtra("INTENT_VTUBER_ID", 0)

        // Header and banners take both columns, videos one (the controller's span sizes).
        val layoutManager = GridLayoutManager(this, 2)
        // Kept equal to the 2 columns of the layout manager, or the span sizes would not fill a
        // row.
        controller.spanCount = 2
        layoutManager.spanSizeLookup = controller.spanSizeLookup
        val recyclerView: RecyclerView = findViewById(R.id.vtuber_detail_recycler_view)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = controller.adapter
        // The detail and page 1 are requested together, and neither waits for the other.
        fetchVTuber()
        fetchVideos(1)
    }

    private fun fetchVTuber() {
        vtuberInterface.getVTuberDetailList(vtuberId).enqueue(object : Callback<List<VTuberDetailModel>> {
            override fun onResponse(call: Call<List<VTuberDetailModel>>, response: Response<List<VTuberDetailModel>>) {
                // Only the first model is used. An empty list, a null body or an error status
                // leaves the title and header as they were.
                response.body()?.firstOrNull()?.let {
                    title = it.fields.name
                    controller.updateVtuber(it)
                }
            }

            // A failed request leaves the page without a header, and nothing retries it.
            override fun onFailure(call: Call<List<VTuberDetailModel>>, t: Throwable) {}
        })
    }

    private fun fetchVideos(page: Int) {
        videoInterface.getVTuberDetailVideoList(vtuberId, page).enqueue(object : Callback<List<VTuberVideoListModel>> {
            override fun onResponse(call: Call<List<VTuberVideoListModel>>, response: Response<List<VTuberVideoListModel>>) {
                // Paging starts before page 1's rows reach the controller, so the next model
                // build, which holds them, adds the scroll listener. If page 1 fails, paging never
                // starts.
                if (page == 1) startPaging()
                response.body()?.let { controller.updateVideoList(it) }
            }

            override fun onFailure(call: Call<List<VTuberVideoListModel>>, t: Throwable) {}
        })
    }

    /**
     * The scroll listener asks for the next page on the first layout it sees, so it is added only
     * once page 1 is on the list (the first model build after this call, which holds page 1): a
     * layout of the header alone would ask for page 2 before page 1 is shown.
     */
    private fun startPaging() {
        val recyclerView: RecyclerView = findViewById(R.id.vtuber_detail_recycler_view)
        // Model builds repeat, and this flag lets only the first one add the scroll listener.
        var started = false
        controller.addModelBuildListener {
            if (!started) {
                started = true
                // The layout manager was set in onCreate, so the !! holds here.
                recyclerView.addOnScrollListener(object : EndlessScrollListener(recyclerView.layoutManager!!) {
                    override fun onLoadMore(currentPage: Int) = fetchVideos(currentPage)
                })
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.vtuber_detail_menu, menu)
        // The star is drawn from the stored list each time the menu is made.
        showFavorite(menu.findItem(R.id.favorite), Util.isFavoriteVtuber(this, vtuberId))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.favorite -> {
                toggleFavorite(item)
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Adds or removes this VTuber in the stored id list that the favourite tab reads.
     */
    private fun toggleFavorite(item: MenuItem) {
        val key = getString(R.string.preference_key_vtuber_favorite)
        // The list is read again on every tap, so a change saved by another screen is not
        // overwritten.
        val ids = Preferences.loadArrayList(this, key).let { a -> (0 until a.length()).map { a.getInt(it) } }
        // An id not yet in the list means this tap adds it.
        val favorite = vtuberId !in ids
        // Minus drops only the first match. An id is added only when it is absent, so this path
        // never stores it twice.
        Preferences.saveArrayList(this, key, if (favorite) ids + vtuberId else ids - vtuberId)
        showFavorite(item, favorite)
    }

    /**
     * A filled star marks a favourite, an outlined one a VTuber that is not.
     */
    private fun showFavorite(item: MenuItem, favorite: Boolean) {
        item.isChecked = favorite
        item.icon = IconDrawable(this, if (favorite) FontAwesomeIcons.fa_star else FontAwesomeIcons.fa_star_o)
                .colorRes(R.color.colorWhite).actionBarSize()
    }

    override fun twitterClickListener(item: VTuberDetailModel) {
        // The handle goes into the path as it is stored, with no encoding.
        Util.openIntentChromeCustomTabs(this, "https://twitter.com/${item.fields.twitter}")
    }

    override fun iconClickListener(item: VTuberDetailModel) {
        Util.openIntentChromeCustomTabs(this, "https://www.youtube.com/channel/${item.fields.channel_id}")
    }

    override fun itemClickListener(item: VTuberVideoListModel) {
        val intent = Intent(this, VideoDetailActivity::class.java)
        intent.putExtra("INTENT_VIDEO_ID", item.video_id)
        startActivity(intent)
    }
}
