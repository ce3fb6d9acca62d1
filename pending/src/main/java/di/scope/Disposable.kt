/*
 * Contract for objects held in a scope's disposables; ScopeCloser calls dispose on each while
 * closing the scope.
 */
package di.scope

interface Disposable {
   fun dispose()
}
