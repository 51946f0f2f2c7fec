package scope

import he.StorageManager
import he.getValue
import sc.ClassDescriptor
import sc.ClassifierDescriptor
import sc.DeclarationDescriptor
import sc.PropertyDescriptor
import sc.SimpleFunctionDescriptor
import se.SmartList
import ud.DescriptorFactory
import ad.LookupLocation
import rd.Name

/**
 * Member scope that holds the synthetic members of an enum class: the valueOf and values
 * functions and, when requested, the entries property.
 */
internal class SyntheticEnumMemberScope(
    storageManager: StorageManager,
    private val containingClass: ClassDescriptor,
    private val includeEnumEntries: Boolean
) : MemberScope() {
    /**
     * Built once on first access through the storage manager, always in the order valueOf then
     * values.
     */
    private val functions: List<SimpleFunctionDescriptor> by storageManager.createLazyValue {
        listOf(DescriptorFactory.createEnumValueOfMethod(containingClass), DescriptorFactory.createEnumValuesMethod(containingClass))
    }

    private val properties: List<PropertyDescriptor> by storageManager.createLazyValue {
        // The entries property is only contributed when it was asked for
        if (includeEnumEntries) listOf(DescriptorFactory.createEnumEntriesProperty(containingClass)) else emptyList()
    }

    /**
     * This scope never contributes classifiers, only the synthetic functions and the entries
     * property.
     */
    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? {
        return null
    }

    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<PropertyDescriptor> {
        // Matches by exact name; the result is empty when entries were not requested.
        return properties.filterTo(SmartList<PropertyDescriptor>()) { it.name == name }
    }

    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<SimpleFunctionDescriptor> {
        return functions.filterTo(SmartList<SimpleFunctionDescriptor>()) { it.name == name }
    }

    /**
     * Both filters are ignored, so every synthetic member is returned whatever kind or name was
     * asked for.
     */
    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean): Collection<DeclarationDescriptor> {
        return functions + properties
    }
}
