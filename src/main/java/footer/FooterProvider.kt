package footer

import com.calbeza.component.AbstractComponent
import com.calbeza.component.AppDepComponent
import com.calbeza.component.feeds.HelpLink
import com.calbeza.component.interfaces.UserSession
import footer2.NativeFooter

/**
 * What the footer shows: the native footer and help links of the core content, and the user's
 * Codice Fiscale and telebet reference once a session has them.
 */
class FooterProvider : AbstractComponent() {

    val nativeFooter: NativeFooter?
        get() = AppDepComponent.getComponentDep().contentProviderInterface.getNativeFooter()

    val helpLinksDictionaryElements: List<HelpLink>?
        get() = AppDepComponent.getComponentDep().contentProviderInterface.getHelpLinksDictionaryElements()

    val codiceFiscale: String?
        get() = userSession?.codiceFiscale

    val telebetReference: String?
        get() = userSession?.telebetReference

    private val userSession: UserSession?
        get() = AppDepComponent.getComponentDep().userConstantsInterface as? UserSession

    override fun isShutdownRequired(): Boolean = false

    override fun reInitialise() {}

    override fun shutdownProcess() {}
}
