/*
 * Acts as the SDK's single entry point. initialize reads base URLs from the manifest's meta-data,
 * builds two separate Retrofit clients (the main API and analytics) and registers repositories and
 * use cases in ServiceLocator. It then stores the token and a persisted device UUID and starts a
 * background settings fetch. Every other method first tests dependencies to confirm that
 * initialize has run, then delegates to one use case taken from ServiceLocator. initialize must
 * therefore be called before anything else.
 */
package com.dravizo.sdk.android.core

import android.content.Context
import android.content.pm.PackageManager

import com.google.gson.GsonBuilder
import com.dravizo.AnalyticsApi
import com.dravizo.AnalyticsTracker
import com.dravizo.ApiServiceHolder
import com.dravizo.LicenseFetcher
import com.dravizo.LicenseHolder
import com.dravizo.LicenseRepository
import com.dravizo.PlaybackFetcher
import com.dravizo.RemoteDataSource
import com.dravizo.RemoteRepository
import com.dravizo.RepositoryBundle
import com.dravizo.RepositoryClient
import com.dravizo.RepositoryHolder
import com.dravizo.ServiceLocator
import com.dravizo.DravizoApiService
import com.dravizo.TokenRequester
import com.dravizo.UuidPreferenceStore
import com.dravizo.sdk.android.core.exceptions.DravizoNotInitializedException
import com.dravizo.sdk.android.domain.entities.DravizoLicense
import com.dravizo.sdk.android.domain.entities.DravizoSettings
import com.dravizo.sdk.android.domain.entities.DravizoStatus

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Suppress("unused")
object DravizoSDK {
  /**
   * Null until the end of the wiring in initialize; every other method throws
   * DravizoNotInitializedException while it is still null.
   */
  private var dependencies: ServiceLocator? = null

  fun initialize(context: Context, token: String) {
    // Inside let, it is ServiceLocator itself, and it is assigned to dependencies only after every
    // service field has been set.
    ServiceLocator.let {
      // Meta-data in the app's manifest may point both base URLs elsewhere (e.g. a local API stand-in).
      val meta = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
      val dravizoUrl = meta?.getString("com.dravizo.sdk.API_URL") ?: "https://api.streamkit.example/"
      val dravizoAnalyticsUrl = meta?.getString("com.dravizo.sdk.ANALYTICS_URL") ?: "https://analytics.streamkit.example/"

      // The device-id store; it is read back below through initializeDravizo.prefsRepository under
      // the key "uuidKey".
      ServiceLocator.prefsDataSource = UuidPreferenceStore(context = context)

      val unit = TimeUnit.SECONDS

      // Read, write and connect timeouts are each 60 seconds; the analytics client below is
      // configured the same way but is a separate instance.
      val client = OkHttpClient().newBuilder()
        .readTimeout(60L, unit)
        .writeTimeout(60L, unit)
        .connectTimeout(60L, unit)
        .build()
      // Lenient Gson accepts some malformed JSON that strict parsing would reject, such as
      // unquoted names.
      val gson = GsonBuilder().setLenient().create()

      ServiceLocator.dravizoRemoteDataSource = ApiServiceHolder(
        service = Retrofit.Builder()
          .baseUrl(dravizoUrl)
          .client(client)
          .addConverterFactory(GsonConverterFactory.create(gson))
          .build()
          .create(DravizoApiService::class.java)
      )

      val analyticsClient = OkHttpClient().newBuilder()
        .readTimeout(60L, unit)
        .writeTimeout(60L, unit)
        .connectTimeout(60L, unit)
        .build()
      val analyticsGson = GsonBuilder().setLenient().create()

      ServiceLocator.dravizoAnalyticsRemoteDataSource = RemoteDataSource(
        apiInterface = Retrofit.Builder()
          .baseUrl(dravizoAnalyticsUrl)
          .client(analyticsClient)
          .addConverterFactory(GsonConverterFactory.create(analyticsGson))
          .build()
          .create(AnalyticsApi::class.java)
      )

      ServiceLocator.dravizoRepository = LicenseRepository(service = ServiceLocator.dravizoRemoteDataSource)

      ServiceLocator.dravizoAnalyticsRepository = RemoteRepository(analytics = ServiceLocator.dravizoAnalyticsRemoteDataSource)

      ServiceLocator.initializeDravizo = RepositoryBundle(
        prefsRepository = ServiceLocator.prefsDataSource,
        repository = ServiceLocator.dravizoRepository
      )

      ServiceLocator.repositoryUseCase = LicenseHolder(repository = ServiceLocator.dravizoRepository)
      ServiceLocator.getDravizoSessionId = RepositoryClient(repository = ServiceLocator.dravizoRepository)
      ServiceLocator.setDravizoSessionId = RepositoryHolder(repository = ServiceLocator.dravizoRepository)
      ServiceLocator.getDravizoLicenseUseCase = LicenseFetcher(repository = ServiceLocator.dravizoRepository)
      ServiceLocator.getDravizoSettingsUseCase = PlaybackFetcher(repository = ServiceLocator.dravizoRepository)
      ServiceLocator.getDravizoStatusUseCase = TokenRequester(repository = ServiceLocator.dravizoRepository)
      // Of the use cases built here, only the analytics tracker also receives the analytics
      // repository.
      ServiceLocator.postDravizoAnalytics = AnalyticsTracker(repository = ServiceLocator.dravizoRepository, analytics = ServiceLocator.dravizoAnalyticsRepository)

      dependencies = it

      val initializeDravizo = ServiceLocator.initializeDravizo
      // getStatus later reads this back as apiKey through its use case's repository and throws if
      // it is null.
      initializeDravizo.repository.apiKey = token

      // Reuse the stored device id, or create and store a new one
      var uuid = initializeDravizo.prefsRepository.getString(key = "uuidKey")

      // When no id is stored yet, a random UUID is generated and saved, so later launches reuse
      // the same id.
      if (uuid == null) {
        uuid = UUID.randomUUID().toString()

        initializeDravizo.prefsRepository.saveUuid(uuid)
      }

      initializeDravizo.repository.uuid = uuid

      // This is a fire-and-forget job on the IO dispatcher: initialize returns before the settings
      // arrive, and the scope is not kept, so the job cannot be cancelled from here.
      CoroutineScope(Dispatchers.IO).launch { initializeDravizo.getSettings(token = token) }
    }
  }

  fun setSessionId(sessionId: String?) {
    if (dependencies == null) throw DravizoNotInitializedException()

    val useCase = ServiceLocator.setDravizoSessionId

    // A null sessionId is passed to the use case unchanged.
    useCase.setSessionId(sessionId = sessionId)
  }

  fun getSessionId(): String? {
    if (dependencies == null) throw DravizoNotInitializedException()

    val useCase = ServiceLocator.getDravizoSessionId

    return useCase.getSessionId()
  }

  internal suspend fun getLicense(): DravizoLicense? {
    if (dependencies == null) throw DravizoNotInitializedException()

    val useCase = ServiceLocator.getDravizoLicenseUseCase

    return useCase.fetchLicense()
  }

  internal suspend fun getSettings(id: String): DravizoSettings? {
    if (dependencies == null) throw DravizoNotInitializedException()

    val useCase = ServiceLocator.getDravizoSettingsUseCase

    return useCase.fetchPlayback(id = id)
  }

  internal suspend fun getStatus(id: String): DravizoStatus? {
    if (dependencies == null) throw DravizoNotInitializedException()

    val useCase = ServiceLocator.getDravizoStatusUseCase
    // A null token is treated as not initialized, even when dependencies is set.
    val token = useCase.repository.apiKey

    if (token != null) {
      // The token request always runs on the IO dispatcher, whatever the caller's context.
      return withContext(Dispatchers.IO) { useCase.requestToken(token = token, id = id) }
    }

    throw DravizoNotInitializedException()
  }
}
