package app.viewmodel

/**
 * The extras a view model is created with, under the name this package uses.
 */
typealias ViewModelCreationExtras = androidx.lifecycle.viewmodel.CreationExtras
