package withholdingtax

/**
 * The withholding tax check as the members menu holds it.
 */
interface WithholdingTaxListener : WithholdingTaxProviderInterface
