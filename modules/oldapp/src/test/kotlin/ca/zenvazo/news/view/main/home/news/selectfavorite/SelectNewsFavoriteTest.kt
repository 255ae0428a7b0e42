package ca.zenvazo.news.view.main.home.news.selectfavorite

import android.os.Looper
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.NewsAppWithServer
import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper
import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity
import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.util.implementation.EmptyLogUtils
import ca.zenvazo.news.service.CategoryService
import ca.zenvazo.news.usecase.GetSelectedFavoriteCategoryUseCase
import ca.zenvazo.news.usecase.SaveSelectedFavoriteCategoryUseCase
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.model.mapper.impl.ModelConverterImpl
import com.evtara.media.news.sdk.service.ConnectivityService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Proxy

/** The news tab's favourite dialog lists the news sections and saves the one picked. */
@RunWith(HostRunner::class)
@Config(application = NewsApp::class)
class SelectNewsFavoriteTest : NewsAppWithServer() {
    private fun section(title: String) =
        CategoryEntity.newBuilder().withCategoryType(CategoryTypeEntity.NEWS).withTitle(title).withInNews(true).build()

    @Test
    fun aSaveThatFailsIsNotReportedAsSaved() {
        val app = RuntimeEnvironment.getApplication()
        val sections = listOf(section("Top Stories"), section("Toronto"))
        val categoryService = Proxy.newProxyInstance(CategoryService::class.java.classLoader, arrayOf(CategoryService::class.java)) { _, method, _ ->
            if (method.name == "getNewsCategories") Observable.fromIterable(sections) else throw UnsupportedOperationException(method.name)
        } as CategoryService
        val log = EmptyLogUtils.INSTANCE
        val viewModel = SelectNewsFavoriteViewModel(
            sameThread,
            MessageProvider { Single.just(it.javaClass.simpleName) },
            object : ConnectivityService {
                override fun isConnected() = Flowable.just(true)
            },
            FlavorPresentationEntityMapper(app, ModelConverterImpl(AmpUrlMapper(log), app.resources)),
            log,
            categoryService,
            object : GetSelectedFavoriteCategoryUseCase(null, categoryService, log) {
                override fun execute(vararg params: Serializable?): Observable<CategoryEntity> = Observable.just(sections[0])
            },
            // the storage refuses the new favourite
            object : SaveSelectedFavoriteCategoryUseCase(null, log) {
                override fun execute(vararg param: CategoryEntity?): Completable = Completable.error(IOException("storage full"))
            },
        )
        shadowOf(Looper.getMainLooper()).idle()
        val listed = viewModel.fetchFavorites().value!!
        assertEquals(listOf("Top Stories", "Toronto"), listed.map { it.category.title })

        viewModel.onFavoriteClicked(listed[1].category)
        shadowOf(Looper.getMainLooper()).idle()

        // the dialog is not told the save went through; the warning names the failure and the list keeps the saved favourite
        assertNull(viewModel.observeSaveCompletion().value)
        assertEquals("IOException", viewModel.fetchWarning().value)
        assertEquals(listOf("Top Stories"), viewModel.fetchFavorites().value!!.filter { it.isSelected }.map { it.category.title })
    }
}
