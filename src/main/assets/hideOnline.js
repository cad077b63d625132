(function(){var s=document.createElement('style');
s.innerHTML='header,.header,.download-bar,.open-app{display:none !important;}';
(document.head||document.documentElement).appendChild(s);})();
