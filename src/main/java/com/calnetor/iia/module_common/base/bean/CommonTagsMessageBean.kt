package com.calnetor.iia.module_common.base.bean

/**
 * A message whose text holds "tag" placeholders, one for each entry of tags in order; each tag
 * names what stands in its place.
 */
class CommonTagsMessageBean(
    val message: String? = null,
    val tags: List<TagBean?>? = null
) {
    class TagBean(val targetName: String? = null)
}
