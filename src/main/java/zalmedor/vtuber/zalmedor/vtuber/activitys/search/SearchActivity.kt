package zalmedor.vtuber.zalmedor.vtuber.activitys.search

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import zalmedor.vtuber.R
import zalmedor.vtuber.activitys.BaseActivity
import zalmedor.vtuber.activitys.search.SearchResultActivity

/**
 * Takes one search word and opens [SearchResultActivity] for it when the keyboard's search action
 * is pressed. This screen stays open underneath, so back returns to the word.
 */
class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val wordField: EditText = findViewById(R.id.search_word)
        // Only the search action submits; other editor actions keep their default handling.
        wordField.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val intent = Intent(this, SearchResultActivity::class.java).apply {
                    // The word is sent exactly as typed, and it may be empty.
                    putExtra(SearchResultActivity.INTENT_SERACH_KEY_WORD, view.text.toString())
                }
                // This screen stays open, so each submit stacks another result screen on top of
                // it.
                startActivity(intent)
                // True marks the action as handled, so the default editor handling does not run.
                true
            } else {
                false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation just closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
