package lv.lmt.straume.viewmodel

import app.di2.ContentEventListener

/**
 * What the series header's buttons do: play the current episode, toggle the favourite, show a
 * message.
 */
interface SeriesHeaderListener : ContentEventListener
