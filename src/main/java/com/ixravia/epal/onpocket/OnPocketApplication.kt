package com.ixravia.epal.onpocket

import android.provider.Settings
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.soloader.SoLoader
import com.ixravia.appbase.base.ApplicationBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.business.manager.AppCatalogManager
import com.ixravia.epal.onpocket.business.manager.CanteenManager
import com.ixravia.epal.onpocket.business.manager.CarManager
import com.ixravia.epal.onpocket.business.manager.ExpensesManager
import com.ixravia.epal.onpocket.business.manager.MagazineManager
import com.ixravia.epal.onpocket.business.manager.MessageManager
import com.ixravia.epal.onpocket.business.manager.NewsManager
import com.ixravia.epal.onpocket.business.manager.OnPocketAuthManager
import com.ixravia.epal.onpocket.business.manager.PandemicManager
import com.ixravia.epal.onpocket.business.manager.PoisManager
import com.ixravia.epal.onpocket.business.manager.ReportManager
import com.ixravia.epal.onpocket.business.manager.StreamingManager
import com.ixravia.epal.onpocket.business.manager.UserManager
import com.ixravia.epal.onpocket.business.repository.CacheRepository
import com.ixravia.epal.onpocket.business.repository.PersistenceRepository

/**
 * Starts the business layer: repositories, image pipeline and every manager, then posts the
 * InitializeAction the managers wait for before handling any action.
 */
class OnPocketApplication : ApplicationBase() {

    /**
     * Key of the encrypted preferences, bound to this device and app.
     */
    override fun getPassword(): String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: packageName

    override fun setup() {
        PersistenceRepository.instance.setup(getContext, password)
        CacheRepository.instance.setup()
        // Where the app has no native library folder (the JVM), SoLoader loads none. Fresco runs without its
        // native code: encoded images kept in Java memory, decoded by Android's own decoders.
        if (applicationInfo.nativeLibraryDir == null) SoLoader.setInTestMode()
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        OnPocketAuthManager.instance.getContext = getContext
        // The managers are singletons: one already on the bus (an earlier Application in the
        // same process) is not registered twice.
        listOf(OnPocketAuthManager.instance, AppCatalogManager.instance, CanteenManager.instance, CarManager.instance,
            ExpensesManager.instance, MagazineManager.instance, MessageManager.instance, NewsManager.instance,
            PandemicManager.instance, PoisManager.instance, ReportManager.instance, StreamingManager.instance,
            UserManager.instance).filterNot { BusHelper.isRegistered(it) }.forEach { it.setup() }
        BusHelper.sendOnInitializeAction()
    }
}
