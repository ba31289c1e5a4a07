/*
 * Wraps a list of user acceptances into one request body object.
 */
package lv.lmt.straume.common.api

import lv.lmt.straume.common.api.model.UserAcceptance

data class AcceptancePostBody(val acceptances: List<UserAcceptance>)
