/*
 * Wraps a LicenseRepository in a class that declares no members.
 */
package com.dravizo

class LicenseHolder(private val repository: LicenseRepository)
