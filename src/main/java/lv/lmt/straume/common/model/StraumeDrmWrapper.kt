/*
 * Wraps a mutable, nullable DrmTodayConfiguration in one data class value.
 */
package lv.lmt.straume.common.model

import drm.DrmTodayConfiguration

data class StraumeDrmWrapper(var drmTodayConfiguration: DrmTodayConfiguration?)
