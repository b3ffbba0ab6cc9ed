/*
 * Converts between plain string-keyed maps and the SDK drama model in both directions, so drama
 * data can cross the bridge as maps. fromMap fills in 0 or empty text for keys that are absent.
 */
@file:JvmName("DramaMapper")

package drama.bridge

import com.bytedance.sdk.djx.model.DJXDrama

fun fromMap(data: Map<String, Any>): DJXDrama {
    val drama = DJXDrama()
    // Only the id uses a safe cast. In every other field, a present value of the wrong type throws
    // ClassCastException.
    drama.id = (data[""] as? Int) ?: 0
    drama.title = (data["title"] as String?) ?: ""
    drama.coverImage = (data["coverImage"] as String?) ?: ""
    drama.status = (data["status"] as Int?) ?: 0
    drama.total = (data["total"] as Int?) ?: 0
    drama.type = (data["type"] as String?) ?: ""
    drama.desc = (data["desc"] as String?) ?: ""
    drama.scriptName = (data["scriptName"] as String?)?: ""
    drama.scriptAuthor = (data["scriptAuthor"] as String?) ?: ""
    return drama
}

fun DJXDrama.toMap(): Map<String, Any> {
    return mapOf(
            "" to id,
            "title" to title,
            "coverImage" to coverImage,
            "status" to status,
            "total" to total,
            "type" to type,
            "desc" to desc,
            "scriptName" to scriptName,
            "scriptAuthor" to scriptAuthor
    )
}
