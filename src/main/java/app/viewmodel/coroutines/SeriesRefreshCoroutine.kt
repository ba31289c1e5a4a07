package app.viewmodel.coroutines

import android.content.Context
import lv.lmt.straume.viewmodel.SeriesViewModel

internal suspend fun SeriesViewModel.seriesRefreshCoroutine(context: Context) {
    loadData(context)

    // loading.m(false) runs only after loadData completes without throwing.
    loading.postValue(false)
}
