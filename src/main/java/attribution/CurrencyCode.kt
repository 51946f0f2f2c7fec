package attribution

/** The attribution SDK's currency codes under the name some callers use. */
typealias CurrencyCode = io.branch.referral.util.CurrencyType
