package zalmedor.vtuber.zalmedor.vtuber.utils

import android.content.Context

import org.json.JSONArray

/**
 * Lists of ids kept as JSON arrays in the app's SharedPreferences, one key per list.
 */
object Preferences {

    /**
     * The array stored under the key, or an empty one when nothing is stored.
     */
    fun loadArrayList(context: Context, key: String): JSONArray =
        JSONArray(context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString(key, "[]"))

    /**
     * Overwrites the whole list under the key. apply() writes to disk in the background, but later
     * reads in this process already see the new value.
     */
    fun saveArrayList(context: Context, key: String, list: List<Int>) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putString(key, JSONArray(list).toString())
            .apply()
    }
}
