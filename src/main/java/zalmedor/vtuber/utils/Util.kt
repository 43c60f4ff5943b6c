/*
 * Helpers for opening links in a Custom Tab, sharing plain text, and reading or writing favorite
 * and watch-history ids through Preferences. Each id helper reads an array under a string-resource
 * key and copies it into an ArrayList<Int>. It then either queries that list or writes a changed
 * list back under the same key. setVideoHistoryId keeps history newest first without duplicates,
 * dropping the oldest entry once the list reaches 30.
 */
package zalmedor.vtuber.utils

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ShareCompat

import zalmedor.vtuber.R
import zalmedor.vtuber.zalmedor.vtuber.utils.Preferences

import org.json.JSONException

class Util {

    companion object {

        /**
         * ChromeCustomTabsを開きます
         * @param url 開くURL
         * */
        fun openIntentChromeCustomTabs(context: Context, url: String) {
            // Each call builds a new Custom Tabs intent that shows the page title in its toolbar.
            val intentBuilder = CustomTabsIntent.Builder().apply {
                setShowTitle(true)
            }
            intentBuilder.build().launchUrl(context, Uri.parse(url))
        }

        /**
         * Android端末の標準Share機能を開きます。
         * ※ 自動でAppChooserDialogが開きます。
         * @param text 共有する文字列
         * */
        fun openShareComponent(activity: Activity, title: String, text: String) {
            // startChooser shows the app chooser for a text/plain send with this subject and text.
            ShareCompat.IntentBuilder.from(activity)
                .setSubject(title)
                .setText(text)
                .setType("text/plain")
                .startChooser()
        }

        /**
         * VTuberがお気に入りかどうか。
         * */
        fun isFavoriteVtuber(activity: Activity, id: Int): Boolean {
            val keyVtuber = activity.getString(R.string.preference_key_vtuber_favorite)
            // Copies every stored id into a list and then checks membership; any entry that getInt
            // cannot read as an int throws.
            return Preferences.loadArrayList(activity, keyVtuber).let { jsonArray ->
                ArrayList<Int>().apply {
                    for (i in 0 until jsonArray.length()) {
                        add(jsonArray.getInt(i))
                    }
                }
            }.contains(id)

        }

        /**
         * 動画IDをPreferences に保存する処理
         * 先頭に追加 (最新) し、リストの末尾を切り捨てる(配列のサイズが30以上の場合)
         * */
        @Throws(JSONException::class)
        fun setVideoHistoryId(activity: Activity, id: Int) {
            val videoHistoryKey = activity.getString(R.string.preference_key_video_history_ids)
            Preferences.loadArrayList(activity, videoHistoryKey)
                .let { jsonArray ->
                    ArrayList<Int>().apply {
                        for (i in 0 until jsonArray.length()) {
                            add(jsonArray.getInt(i))
                        }
                    }
                        .let { list ->
                            // 動画IDを先頭に追加
                            list.add(0, id)
                            // idの重複削除
                            if (list.size > 1) {
                                list.distinct()
                            } else {
                                list
                            }
                        }
                        .let {
                            // サイズ30以上の場合、末尾を切り捨て(配列の後ろが古い視聴履歴)
                            if (it.size >= 30) {
                                ArrayList(it.dropLast(1))
                            } else {
                                it
                            }
                        }
                        .let {
                            // Writes the result back under the same key it was read from,
                            // replacing the previous history.
                            val key = activity.getString(R.string.preference_key_video_history_ids)
                            Preferences.saveArrayList(activity, key, it)
                        }

                }
        }

        /**
         * Video History IDの取得処理
         * Json-JSONArray-ArrayList-ArrayListを一行で処理する方法
         * @return IDをカンマ区切りにした文字列
         * */
        fun getVideoHistoryId(activity: Activity): String =
            ArrayList<Int>().apply {
                // Ids are collected in stored order, newest first, and joined with joinToString's
                // default ", " separator, so [7, 2] yields "7, 2".
                activity.getString(R.string.preference_key_video_history_ids)
                    .let {
                        Preferences.loadArrayList(activity, it)
                    }
                    .let { jsonArray ->
                        for (i in 0 until jsonArray.length()) {
                            add(jsonArray.getInt(i))
                        }
                    }
            }.joinToString()

        /**
         * Video History IDの取得処理(リスト形式)
         * Json-JSONArray-ArrayList-ArrayListを一行で処理する方法
         * @return ArrayList
         * */
        fun getVideoHistoryIdList(activity: Activity): ArrayList<Int> =
            ArrayList<Int>().apply {
                // Returns the same ids as getVideoHistoryId, but as a new list in stored order; an
                // empty stored array gives an empty list.
                activity.getString(R.string.preference_key_video_history_ids)
                    .let {
                        Preferences.loadArrayList(activity, it)
                    }
                    .let { jsonArray ->
                        for (i in 0 until jsonArray.length()) {
                            add(jsonArray.getInt(i))
                        }
                    }
            }

        /**
         * Loads the history, removes the id, deduplicates, and saves the list back in its existing
         * order.
         */
        fun deleteVideoHistoryId(activity: Activity, id: Int) {
            val videoHistoryKey = activity.getString(R.string.preference_key_video_history_ids)
            Preferences.loadArrayList(activity, videoHistoryKey)
                .let { jsonArray ->
                    ArrayList<Int>().apply {
                        for (i in 0 until jsonArray.length()) {
                            add(jsonArray.getInt(i))
                        }
                    }
                        .let { list ->
                            // idを削除
                            list.remove(id)
                            // idの重複削除
                            if (list.size > 1) {
                                list.distinct()
                            } else {
                                list
                            }
                        }
                        .also {
                            // dropLastの結果は保存に使われないため、リストはそのまま
                            if (it.size >= 30) {
                                it.dropLast(1)
                            }
                        }
                        .let {
                            val key = activity.getString(R.string.preference_key_video_history_ids)
                            Preferences.saveArrayList(activity, key, it)
                        }

                }
        }

    }

}
