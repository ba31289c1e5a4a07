package lv.lmt.straume

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.firebase.messaging.ShadowFirebaseMessaging
import org.robolectric.annotation.experimental.LazyApplication
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every layout the app's binder mapper registers inflates into its binding, with its views bound. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class LayoutBindingTest {
    @Before
    fun keyStore() = FakeAndroidKeyStore.install()

    @Test
    fun everyRegisteredLayoutInflatesIntoItsBinding() {
        val layouts = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        val merged = setOf("view_price")  // a <merge> layout: it inflates into its parent
        // Their fragments need their own Hilt activity: the screens' tests inflate these.
        val hostedByTheirScreens = setOf("activity_main", "activity_player", "fragment_menu_nav", "rich_setup")
        // A fresh host for each layout (its fragments register their saved state by id), all made
        // first: bindings only run once their screen sets their variables, so nothing runs between.
        val hosts = (0 until layouts.size()).map { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
        val failures = (0 until layouts.size()).mapNotNull { i ->
            val id = layouts.keyAt(i)
            val context = hosts[i]
            val name = context.resources.getResourceEntryName(id)
            if (name in hostedByTheirScreens) return@mapNotNull null
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(context.layoutInflater, id, FrameLayout(context), name in merged)
                    ?: return@mapNotNull "$name: no binding"
                val unbound = generateSequence<Class<*>>(binding.javaClass) { it.superclass }
                    .takeWhile { it != ViewDataBinding::class.java }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { View::class.java.isAssignableFrom(it.type) }
                    .filter { it.isAccessible = true; it.get(binding) == null }
                    .map { it.name }.toList()
                if (unbound.isEmpty()) null else "$name: unbound $unbound"
            } catch (e: Throwable) {
                "$name: ${generateSequence(e) { it.cause }.last().let { "${it.javaClass.simpleName}: ${it.message?.take(300)}" }}"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
