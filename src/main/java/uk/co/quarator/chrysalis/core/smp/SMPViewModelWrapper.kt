package uk.co.quarator.chrysalis.core.smp

import uk.co.quarator.rubik.mediaplayer.SMPViewModel

/**
 * The one [SMPViewModel] the core component keeps for the article screens, handed to them whole.
 */
class SMPViewModelWrapper(val smpViewModel: SMPViewModel)
